/*
 * Declares an empty class with no fields or behaviour.
 */
package tv.accedo.elevate.domain.model

class CallToAction
