/*
 * Holds one drawable resource id for a single pager page.
 */
package com.ellelin.madaniqaidainspanishlanguage;

public class SliderItem {


    int image;

    public SliderItem(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
