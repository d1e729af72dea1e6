/** Plays a page's asset (a movie or an episode) in the player: the first commit's [AssetClickHandler]. */
package app.navigation2

/**
 * ListPlayMediaAction aliases this, so the list routes take the same play handler type.
 */
typealias PlayMediaAction = AssetClickHandler
