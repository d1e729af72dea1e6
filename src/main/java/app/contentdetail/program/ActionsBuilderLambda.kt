/*
 * Chooses the buttons shown for a programme and writes them into the view model's actions state.
 * The list always holds three entries: one primary action picked from the programme's premium type
 * and the user's package, then Favorite for the channel, then Share.
 */
package app.contentdetail.program

import app.contentdetail.ui.ControlViewState
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.subscription.canPlay

class ActionsBuilderLambda(val viewModel: ProgramDetailsViewModel) {

    // The control state argument is not read; the login state comes from the view model.
    suspend operator fun invoke(channel: Channel, program: Program, controlViewState: ControlViewState) {
        // update retries its lambda if the state changed in the meantime, so the list may be built
        // more than once for one call.
        viewModel.actionsState.update { actionsState ->
            actionsState.copy(
                actions = actionsBuilder(channel, program)
            )
        }
    }

    private fun actionsBuilder(channel: Channel, program: Program): List<Action> {
        return buildList {
            // The branches are checked top to bottom and only the first match adds an action, so
            // free programmes never reach the package checks, and OSN or TOD programmes go to
            // their external provider only when the package can play them.
            when {
                program.premiumContentType.isFree() -> {
                    if (viewModel.controlState.value.loggedIn) {
                        add(Action.Play(program, true))
                    } else {
                        add(Action.WatchForFree)
                    }
                }

                // A free package gets Subscribe for any non-free programme, before the finer
                // canPlay check is made.
                viewModel.userPackage.value.isFree() -> {
                    add(Action.Subscribe)
                }

                !viewModel.userPackage.value.canPlay(program.premiumContentType) -> {
                    add(Action.RestrictedContentPlay)
                }

                program.premiumContentType.isOsn() -> {
                    add(
                        Action.ExternalContentPlay(
                            ContentProviderMetadata(
                                ContentProviderType.OSN, program.externalUrl
                            )
                        )
                    )
                }

                program.premiumContentType.isTod() -> {
                    add(
                        Action.ExternalContentPlay(
                            ContentProviderMetadata(
                                ContentProviderType.TOD, program.externalUrl
                            )
                        )
                    )
                }

                else -> {
                    add(Action.Play(program, true))
                }
            }

            add(Action.Favorite(channel, channel.isFavorite))

            add(Action.Share(program))
        }
    }
}
