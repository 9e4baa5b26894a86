/*
 * A plain value holder. The bucket id, album name and path never change after construction; status
 * and imageLength are set later, by the gallery's selection and by the end of the scan.
 */
package com.galrono.slideshowmaker.videomaker.model;

/**
 * One image of the device's gallery. The first image of a bucket also stands for the whole album
 * in the album list: its path is the cover, and imageLength counts the bucket's images.
 */
public class AlbumObject {
    private final String idAlbum;
    private final String nameAlbum;
    private final String path;
    private boolean status;
    /**
     * 0 until the scan ends; for a bucket of 12 images, its cover object then holds 12.
     */
    private int imageLength;

    public AlbumObject(String idAlbum, String nameAlbum, String path, boolean status, int imageLength) {
        this.idAlbum = idAlbum;
        this.nameAlbum = nameAlbum;
        this.path = path;
        this.status = status;
        this.imageLength = imageLength;
    }

    /** The MediaStore bucket id, the key of the album's images in the album map. */
    public String getIdAlbum() {
        return idAlbum;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    /** The image file's path. */
    public String getPath() {
        return path;
    }

    /** True while this album is the one whose images are shown. */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getImageLength() {
        return imageLength;
    }

    public void setImageLength(int imageLength) {
        this.imageLength = imageLength;
    }
}
