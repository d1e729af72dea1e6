/*
 * Declares channel lookups: getChannelInfo returns y_2 directly, while the list, programme,
 * channel programmes by date and paged queries take a continuation and return Object.
 */
package app.brightcove;

import java.util.List;

import je.y_2;

import ne.d_2;

import app.channel.ContentDto;

public interface ChannelRepository {
    y_2 getChannelInfo(String channelId);

    Object getChannelList(String categoryId, d_2<? super List<ContentDto>> continuation);

    Object getProgramme(String programmeId, d_2<? super ContentDto> continuation);

    Object getChannelProgrammes(String channelId, String date, d_2<? super List<ContentDto>> continuation);

    Object getChannelPage(String channelId, int page, int pageSize, d_2<? super List<ContentDto>> continuation);
}
