package app.contentdetail.viewmodel

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contentdetail.program.ProgramDetailsViewModel
import app.contentdetail.program.ProgramDetailsViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import di.ProgramDetailsEntryPoint
import tv.accedo.elevate.domain.model.cms.Page

/** The programme (or channel) screen's view model in the destination's store, made by the activity component's factory. */
@Composable
fun createProgramDetailsViewModel(page: Page, channelId: String, programId: String?, startTime: Long, endTime: Long): ProgramDetailsViewModel =
    viewModel(
        factory = ProgramDetailsViewModelFactory(
            EntryPointAccessors.fromActivity<ProgramDetailsEntryPoint>(LocalContext.current as Activity).programDetailsFactory(),
            page, channelId, programId, startTime, endTime,
        )
    )
