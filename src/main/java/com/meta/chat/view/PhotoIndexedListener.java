package com.meta.chat.view;

/**
 * Photo option handler whose request codes depend on whether the slot index is 0.
 */
class PhotoIndexedListener implements OnItemSelectListener {
    final ProfileViewPhoto photo;
    private final int index;

    PhotoIndexedListener(ProfileViewPhoto photo, int index) {
        this.photo = photo;
        this.index = index;
    }

    @Override
    public void onItemSelect(int position, Object object) {
        if(position == 0){
            // Row 0 (相册) picks from the gallery with code 102 for index 0, otherwise 100.
            photo.pickFromGallery(index == 0 ? 102 : 100);
        }
        else if(position == 1){
            // Row 1 (相机) takes a photo with 103 for index 0, otherwise 101.
            photo.takePhoto(index == 0 ? 103 : 101);
        }
    }
}
