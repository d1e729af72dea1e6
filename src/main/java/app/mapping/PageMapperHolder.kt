/*
 * Holds one PageMapper, exposed through its pageMapper property.
 */
package app.mapping

class PageMapperHolder(val pageMapper:PageMapper)
