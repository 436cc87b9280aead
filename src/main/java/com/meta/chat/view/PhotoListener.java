/*
 * Photo-source handler: row 0 picks from the gallery with request code 102 and row 1 takes a photo
 * with 103; other rows are ignored.
 */
package com.meta.chat.view;

class PhotoListener implements OnItemSelectListener {
    final ProfileViewPhoto photo;

    PhotoListener(ProfileViewPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onItemSelect(int position, Object object) {
        if(position == 0){
            photo.pickFromGallery(102);
        }
        else if(position == 1){
            photo.takePhoto(103);
        }
    }
}
