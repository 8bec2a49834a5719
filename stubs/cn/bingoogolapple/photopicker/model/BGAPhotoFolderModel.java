/*
 * Stand-in for BGAPhotoPicker's BGAPhotoFolderModel (cn.bingoogolapple:bga-photopicker >= 1.2,
 * not served): one album's photo paths.
 */
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

public class BGAPhotoFolderModel {

    private final ArrayList<String> photos = new ArrayList<>();

    public void addLastPhoto(String photoPath) {
        photos.add(photoPath);
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }
}
