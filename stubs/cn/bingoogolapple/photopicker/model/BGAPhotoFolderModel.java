/*
 * Stand-in for BGAPhotoPicker's BGAPhotoFolderModel (cn.bingoogolapple:bga-photopicker >= 1.2,
 * not served): one album, its cover and its photo paths.
 */
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

public class BGAPhotoFolderModel {

    private final String name;
    private String coverPath;
    private final ArrayList<String> photos = new ArrayList<>();

    public BGAPhotoFolderModel(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void addLastPhoto(String photoPath) {
        if (coverPath == null) {
            coverPath = photoPath;
        }
        photos.add(photoPath);
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public int getCount() {
        return photos.size();
    }
}
