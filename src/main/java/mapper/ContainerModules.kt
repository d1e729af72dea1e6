package mapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home.ModuleViewState
import tv.accedo.elevate.domain.model.cms.Container

/** A page's containers as module states (each with its container and template, no items yet), kept while the list is the same. */
@Composable
fun rememberContainerModules(containerList: List<Container>): List<ModuleViewState> =
    remember(containerList) { containerList.map { ModuleViewState(container = it, template = it.template) } }
