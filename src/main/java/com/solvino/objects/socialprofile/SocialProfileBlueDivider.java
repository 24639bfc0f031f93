/*
 * Adapter list item for a divider row that carries only a shade value, LIGHTER or DARKER, and
 * reports the blue-divider view type so the adapter can pick its layout.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocialProfileBlueDivider implements AdapterObject {

    public static final int LIGHTER = 0;
    public static final int DARKER = 1;

    /**
     * Marker annotation kept in class files for ints meant to be LIGHTER or DARKER; it performs no
     * check, and the constructor stores whatever int it receives.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ShadeOfBlue {}

    private @ShadeOfBlue int shadeOfBlue;

    public SocialProfileBlueDivider(@ShadeOfBlue int shade){
        shadeOfBlue = shade;
    }

    public  @ShadeOfBlue int getShadeOfBlue(){
        return shadeOfBlue;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_BLUE_DIVIDER;
    }
}
