/*
 * Declares three suspending calls seen from Java, each taking an email, password and device id
 * plus a Continuation and returning the result or the suspension marker as Object. The first two
 * produce an AssetListResponse and the third a ContentQueryResponse.
 */
package app.jump.api;

import kotlin.coroutines.Continuation;
import app.jump.model.AssetListResponse;
import app.jump.model.ContentQueryResponse;

public interface ContentSearchApi {

    Object loginWithPassword(String email, String password, String deviceId, Continuation<? super AssetListResponse> continuation);

    Object registerWithPassword(String email, String password, String deviceId, Continuation<? super AssetListResponse> continuation);

    Object refreshSession(String email, String password, String deviceId, Continuation<? super ContentQueryResponse> continuation);
}
