/*
 * Renders an electronic programme guide: a top bar with date and channel-picker toggles, a row of
 * channel logo tabs, and a horizontal pager with one scrolling programme list per channel.
 * ProgramListScreen reads ProgramListViewModel's state flow. It shares one PagerState between the
 * tab row, the pager and the channel picker, so selecting in any of them moves the same page. Each
 * page's list is a ProgramColumn, which re-copies its programmes every second. ProgramItem fills
 * the slots of ProgramItemLayout with time, backdrop, title, logo and progress bar.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import components.ElevateImage
import components.FramedPanel
import androidx.compose.material3.LinearProgressIndicator as ProgressBar
import app.ui.buttons.SurfaceContent
import formats.DATE_TIME_FORMAT
import formats.TIME_FORMAT
import app.ext.findImageOfType
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.elevate.theme.AppTheme as ElevateTheme
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground
import app.elevate.theme.primary
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.cms.Page
import tv.app1001.android.R
import java.time.LocalDate

/**
 * Generic lazy list of programmes whose row content is supplied by the caller; it is used here by
 * ProgramColumn.
 */
@Composable
fun LazyProgramColumn(
    programs: List<Program>,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    padding: Dp = 0.dp,
    itemContent: @Composable LazyItemScope.(Program, PaddingValues) -> Unit
) {
    // The padding is handed to every item instead of being applied to the list itself
    val itemPadding = PaddingValues(horizontal = padding, vertical = padding / 2)
    // The caller owns lazyListState, so it can drive scrolling from outside, as ProgramListScreen
    // does with the starting programme index.
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        // Program.id is the item key, so ids must be unique within the list; LazyColumn rejects
        // duplicate keys at runtime. Stable keys also let rows keep their scroll position and
        // state when the list is replaced by copies.
        items(programs, key = { program -> program.id }) { program ->
            itemContent(program, itemPadding)
        }
    }
}

/**
 * Shows one channel's programmes as ProgramItems. Time, backdrop, channel logo and a clamped
 * progress value are derived for each row.
 */
@Composable
fun ProgramColumn(
    channel: Channel?,
    programs: List<Program>,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    padding: Dp = 16.dp,
    onClick: (Program) -> Unit
) {
    // Keyed on programs, so a new list from the caller discards the copies made by the ticking
    // effect below and starts again from the new list.
    var programList by remember(programs) { mutableStateOf(programs) }

    LazyProgramColumn(
        programs = programList,
        modifier = modifier,
        lazyListState = lazyListState,
        padding = padding,
        itemContent = { program, itemPadding ->
            val time = TIME_FORMAT.format(program.startTime) + " - " +
                    TIME_FORMAT.format(program.endTime)
            val image = program.images.findImageOfType(Image.Type.BackdropClean)
            val channelImage = channel?.images?.findImageOfType(Image.Type.Logo)
                ?: Image()
            val progress =
                if (program.liveProgress in 0f..1f)
                    program.liveProgress
                else 0f

            ProgramItem(
                modifier = Modifier
                    .padding(itemPadding)
                    .clickable(onClick = ProgramClickAction(onClick, program)),
                programTime = time,
                image = image,
                title = program.title,
                category = "",
                channelImage = channelImage,
                progress = progress
            )
        }
    )

    // Refreshes the time elapsed since each program started once per second
    LaunchedEffect(programs) {
        // The loop ends when the effect's coroutine is cancelled, which happens when programs
        // changes or the column leaves composition.
        while (isActive) {
            // Each tick replaces programList with copies of its programs, whose live progress is
            // read from the current clock. It maps over programList, not programs, and no field
            // changes, so the ids used as list keys stay the same.
            programList = programList.map { program ->
                program.copy()
            }

            // One second between replacements; each replacement assigns a new list to the state
            // and recomposes the visible rows.
            delay(1000L)
        }
    }
}

/**
 * Top-level guide screen. The view model supplies the date, channels, programmes and starting
 * index, and the caller handles opening a programme or the player.
 */
@Composable
fun ProgramListScreen(
    page: Page,
    viewModel: ProgramListViewModel = hiltViewModel(),
    onProgramClick: (Program) -> Unit,
    openPlayer: (Media) -> Unit,
) {
    // Kept as a State object as well as unwrapped, because the play action and the channel picker
    // take the State itself and read it when they run.
    val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
    val state by uiState

    val coroutineScope = rememberCoroutineScope()
    // Shared by ChannelPager, HorizontalPager and the channel list picker, so all three follow and
    // move the same page.
    val pagerState = rememberPagerState()
    // Latches true on the first pager swipe and is never reset, since remember has no key. After
    // that, the starting-index auto-scroll stops for every page.
    var userScrolled by remember { mutableStateOf(false) }
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            userScrolled = true
        }
    }
    // Plain remembered booleans toggled by the top bar icons; each press flips the value, so a
    // second press closes the picker.
    val showDatePicker = remember { mutableStateOf(false) }
    val showChannelPicker = remember { mutableStateOf(false) }

    // The theme palette is built from the current local palette via copyWith using the page's
    // colour map, so this screen can recolour the shared components below it.
    ElevateTheme(colors = LocalElevateColors.current.copyWith(page.colorsMap)) {
        SurfaceContent {
            Column(modifier = Modifier.fillMaxSize()) {
                ProgramListTopBar(
                    date = state.selectedDate,
                    onClickCalendar = { showDatePicker.value = !showDatePicker.value },
                    onClickChannelPicker = { showChannelPicker.value = !showChannelPicker.value },
                )
                // Tab row of channel logos above the pager. Its play action is remembered per
                // uiState and openPlayer, so recompositions reuse the same instance.
                ChannelPager(
                    pagerState = pagerState,
                    items = state.channels,
                    openPlayer = remember(uiState, openPlayer) { PlayCurrentProgramAction(uiState, openPlayer) },
                )
                // One page per channel. Each page gets the same state.programs list; only the
                // channel passed in, and so the logo shown, varies with the index.
                HorizontalPager(
                    count = state.channels.size,
                    state = pagerState,
                ) { index ->
                    val lazyListState = rememberLazyListState()
                    // Re-runs when the starting index changes or when userScrolled flips. A
                    // negative index, for example -1, skips the scroll.
                    LaunchedEffect(state.startingProgramIndex, userScrolled) {
                        if (!userScrolled && state.startingProgramIndex >= 0) {
                            // The scroll is launched in the screen's coroutine scope, not the
                            // effect's own scope, so a restart of this effect does not cancel a
                            // scroll already started.
                            coroutineScope.launch {
                                lazyListState.scrollToItem(state.startingProgramIndex)
                            }
                        }
                    }
                    // getOrNull tolerates an index beyond the current channel list; a null channel
                    // makes ProgramColumn fall back to an empty Image for the logo.
                    ProgramColumn(
                        channel = state.channels.getOrNull(index),
                        programs = state.programs,
                        lazyListState = lazyListState,
                        onClick = onProgramClick,
                    )
                }
            }
            // The date and channel pickers, opened from the top bar.
            AnimatedVisibility(visible = showDatePicker.value) {
                // The builder's result is invoked with the AnimatedVisibility scope as receiver.
                // It receives the view model's processEvent, the visibility flag it can close, and
                // the live state.
                AnimatedDateBarContent(viewModel, viewModel::processEvent, showDatePicker, uiState)(this)
            }
            AnimatedVisibility(visible = showChannelPicker.value) {
                // The channel picker gets the pager state and coroutine scope, so choosing a
                // channel there moves the same pager the tabs use.
                AnimatedChannelListContent(showChannelPicker, uiState, coroutineScope, pagerState)(this)
            }
        }
    }
}

/**
 * Framed header showing the selected date next to a calendar toggle, with a channel-list toggle on
 * the trailing side.
 */
@Composable
fun ProgramListTopBar(
    date: LocalDate,
    onClickCalendar: () -> Unit,
    onClickChannelPicker: () -> Unit
) {
    // Both icon buttons are sized to 24dp, and their icons have no content description.
    FramedPanel(modifier = Modifier.fillMaxWidth(), leading = {
        IconButton(
            onClick = onClickCalendar,
            modifier = Modifier.size(24.dp)
        ) {
            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
        }
        Text(text = date.format(DATE_TIME_FORMAT))
    }, trailing = {
        IconButton(
            onClick = onClickChannelPicker,
            modifier = Modifier.size(24.dp)
        ) {
            Icon(imageVector = Icons.Default.List, contentDescription = null)
        }
    })
}

/**
 * Slot layout for one programme row. It has a time line with a rule, a media row, an optional
 * progress area, and a closing divider.
 */
@Composable
fun ProgramItemLayout(
    modifier: Modifier = Modifier,
    programTime: @Composable () -> Unit,
    programImage: @Composable () -> Unit,
    programTitle: @Composable () -> Unit,
    programDescription: @Composable () -> Unit,
    channelImage: @Composable () -> Unit,
    progress: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier) {
            programTime()
            Spacer(modifier = Modifier.width(12.dp))
            // fillMaxWidth takes the width left after the time text and spacer, so the rule runs
            // from the time to the row end.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
            )
        }
        Row(modifier = Modifier.padding(vertical = 16.dp)) {
            // Height is fixed at 52dp and the 16:9 ratio gives about 92dp of width, whatever the
            // image's own size.
            Box(
                modifier = Modifier
                    .height(52.dp)
                    .aspectRatio(16f / 9f)
            ) {
                programImage()
            }
            // weight(1f) gives the text column all width not taken by the image and the 32dp logo,
            // so long titles are squeezed rather than pushing the logo off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
            ) {
                programTitle()
                Spacer(modifier = Modifier.height(12.dp))
                programDescription()
            }
            // Bottom-aligned, so the logo lines up with the last text line rather than with the
            // top of the row.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Bottom)
            ) {
                channelImage()
            }
        }
        // Drawn between the media row and the final divider; an empty slot adds no height.
        progress()
        Divider()
    }
}

/**
 * Fills every slot with fixed text and grey boxes, so the layout can be viewed without real data.
 */
@Composable
fun ProgramItemLayoutPreview(modifier: Modifier = Modifier) {
    ProgramItemLayout(
        modifier = modifier,
        programTime = { Text(text = "10:00 - 11:00") },
        programImage = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Gray)
            )
        },
        programTitle = { Text(text = "Title") },
        programDescription = { Text(text = "Category") },
        channelImage = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Gray)
            )
        },
        progress = { Divider() },
    )
}

/**
 * Binds strings and images to ProgramItemLayout's slots with the theme's colours and sizes.
 */
@Composable
fun ProgramItem(
    modifier: Modifier = Modifier,
    programTime: String,
    image: Image,
    title: String,
    category: String,
    channelImage: Image,
    progress: Float?
) {
    // Title and category are each clipped to one ellipsised line, so every row keeps the same
    // height.
    ProgramItemLayout(
        modifier = modifier,
        programTime = {
            Text(
                text = programTime,
                color = LocalElevateColors.current.colorOnBackground,
                fontSize = 12.sp,
                style = MaterialTheme.typography.caption
            )
        },
        programImage = {
            ElevateImage(
                image = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.logo_placeholder)
            )
        },
        programTitle = {
            Text(
                text = title,
                color = LocalElevateColors.current.colorOnBackground,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        },
        programDescription = {
            Text(
                text = category,
                color = ColorPalette.dimmed(LocalElevateColors.current.colorOnBackground),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        },
        channelImage = {
            ElevateImage(
                image = channelImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        },
        progress = {
            if (progress != null) {
                // Progress is used as given. ProgramColumn keeps it within 0..1 and passes 0 for
                // out-of-range values, so there a bar is always shown, empty at 0.
                ProgressBar(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalElevateColors.current.primary,
                    trackColor = LocalElevateColors.current.background
                )
                // The spacer is inside the null check, so with no progress the divider follows the
                // media row directly.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    )
}

/**
 * Horizontal row of channel logo tabs tied to the pager's current page.
 */
@Composable
fun ChannelPager(
    pagerState: PagerState,
    items: List<Channel>,
    modifier: Modifier = Modifier,
    openPlayer: () -> Unit
) {
    // Checks the pager's own page count rather than items, so nothing is drawn while the pager
    // reports no pages.
    if (pagerState.pageCount == 0) return
    val coroutineScope = rememberCoroutineScope()
    if (items.isNotEmpty()) {
        // Indicator and divider are emptied; the selected tab is marked only by its primary
        // background below.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier,
            backgroundColor = LocalElevateColors.current.background,
            contentColor = LocalElevateColors.current.colorOnBackground,
            edgePadding = 0.dp,
            indicator = { },
            divider = { },
        ) {
            // Each tab is built from the channel's position, and that index is what the click
            // action receives.
            items.forEachIndexed { index, channel ->
                val screenWidthDp = LocalConfiguration.current.screenWidthDp
                // 180dp only when the screen width is from 905 up to 1439dp, otherwise 80dp. For
                // example, 400dp gives 80, 1000dp gives 180, and 1500dp gives 80 again.
                val tabWidth =
                    if (screenWidthDp in 0 until 600 || screenWidthDp in 600 until 905 ||
                        (screenWidthDp !in 905 until 1240 && screenWidthDp !in 1240 until 1440)
                    ) 80.dp else 180.dp
                // Both content colours are transparent, so the tab's selected state shows only
                // through its background, not through tinted content.
                Tab(
                    selected = index == pagerState.currentPage,
                    // The callback passed in by the screen looks up the channel at the
                    // pager's current page, which here is this tab's channel.
                    // Tapping a tab that is not selected only moves the pager to that
                    // channel; the player is opened only by tapping the tab that is
                    // already selected.
                    onClick = ChannelTabClickAction(index, pagerState, openPlayer, coroutineScope),
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(tabWidth)
                        .then(
                            if (index == pagerState.currentPage) {
                                // Primary background marks the tab whose index equals the pager's
                                // current page.
                                Modifier.background(LocalElevateColors.current.primary)
                            } else {
                                // Unselected tabs blend into the row, which uses the same
                                // background colour.
                                Modifier.background(LocalElevateColors.current.background)
                            }
                        ),
                    icon = {
                        ElevateImage(
                            image = channel.images?.findImageOfType(Image.Type.Logo) ?: Image(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    },
                    selectedContentColor = Color.Transparent,
                    unselectedContentColor = Color.Transparent,
                )
            }
        }
    }
}
