/*
 * Stand-in for GalleryFinal's ImageLoader (GalleryFinal is not served): the stand-in picker shows
 * no thumbnails, so nothing is asked of a loader; the type stays for CoreConfig's callers.
 */
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
