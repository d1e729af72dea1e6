/*
 * Holds the AssetMapper that PageMapper uses to build item image URLs.
 */
package app.mapping

class ContainerMapper(val assetMapper: AssetMapper)
