/*
 * Option handler for the photo at a fixed position: option 0 deletes the URL at that position in
 * the photo list, and other options do nothing.
 */
package com.meta.chat.view;

class PhotoGridListener implements OnItemSelectListener {
    final ProfileViewPhoto photo;
    private final int position;

    PhotoGridListener(ProfileViewPhoto photo, int position) {
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onItemSelect(int option, Object object) {
        switch (option){
            case 0:
                photo.deletePhoto((String) photo.photoUrls.get(position));
                break;
            default:
                break;
        }
    }
}
