/*
 * Picks one image of a requested kind from a list and falls back step by step, so the caller
 * always gets an Image and never null.
 */
package app.ext

import tv.accedo.elevate.domain.model.Image

/**
 * Each type first looks for an exact match, then its paired variant, then the first image of any
 * type; for example, asking for Poster from [Backdrop, PosterClean] returns the PosterClean.
 */
fun List<Image>.findImageOfType(type: Image.Type): Image {
    return when (type) {
        Image.Type.Poster -> firstOrNull { it.type == type }
            ?: firstOrNull { it.type == Image.Type.PosterClean }
            ?: firstImageOrEmpty()
        Image.Type.PosterClean -> firstOrNull { it.type == type }
            ?: firstOrNull { it.type == Image.Type.Poster }
            ?: firstImageOrEmpty()
        Image.Type.Backdrop -> firstOrNull { it.type == type }
            ?: firstOrNull { it.type == Image.Type.BackdropClean }
            ?: firstImageOrEmpty()
        Image.Type.BackdropClean -> firstOrNull { it.type == type }
            ?: firstOrNull { it.type == Image.Type.Backdrop }
            ?: firstImageOrEmpty()
        Image.Type.Logo -> firstOrNull { it.type == type }
            ?: firstImageOrEmpty()
        // Banner falls back to Backdrop, not BackdropClean.
        Image.Type.Banner -> firstOrNull { it.type == type }
            ?: firstOrNull { it.type == Image.Type.Backdrop }
            ?: firstImageOrEmpty()
    }
}

/**
 * An empty list yields a default-constructed Image.
 */
fun List<Image>.firstImageOrEmpty() = firstOrNull() ?: Image()
