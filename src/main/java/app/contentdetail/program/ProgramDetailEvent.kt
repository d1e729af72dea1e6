/*
 * The sealed class has a single event, an object that carries no data.
 */
package app.contentdetail.program

/** Events the programme screen sends to its view model (ProgramDetailsScreen: a tick on showing, on a package change and on retry). */
sealed class ProgramDetailEvent {
    object OnTimerTick : ProgramDetailEvent()
}
