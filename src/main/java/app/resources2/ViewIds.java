/*
 * Copies the R.id values of the setting layouts into named int fields in alphabetical order.
 * Unlike the balance ids these are unprefixed, so their values are shared with any other layout
 * that declares the same id name. Each lookup must therefore run against the right root view to
 * find the intended widget.
 */
package app.resources2;

import com.qualeza.fast.R;

/**
 * View ids of the app/resources/binding2 layouts and the address list items (one member per line).
 */
public final class ViewIds {
    public static final int address = R.id.address;
    public static final int buttonFrameButton = R.id.buttonFrameButton;
    public static final int buttonFrameFrame = R.id.buttonFrameFrame;
    /**
     * The buttonFrameText ids are sorted alphabetically, so Five comes before One; the number in
     * each name, not the field order, gives their sequence.
     */
    public static final int buttonFrameTextFive = R.id.buttonFrameTextFive;
    public static final int buttonFrameTextFour = R.id.buttonFrameTextFour;
    public static final int buttonFrameTextOne = R.id.buttonFrameTextOne;
    public static final int buttonFrameTextSeven = R.id.buttonFrameTextSeven;
    public static final int buttonFrameTextSix = R.id.buttonFrameTextSix;
    public static final int buttonFrameTextThree = R.id.buttonFrameTextThree;
    public static final int buttonFrameTextTwo = R.id.buttonFrameTextTwo;
    public static final int defaultFlag = R.id.defaultFlag;
    public static final int edit = R.id.edit;
    public static final int formButton = R.id.formButton;
    public static final int formEditOne = R.id.formEditOne;
    public static final int formEditThree = R.id.formEditThree;
    public static final int formEditTwo = R.id.formEditTwo;
    public static final int formSwitch = R.id.formSwitch;
    public static final int formText = R.id.formText;
    public static final int listFrameOne = R.id.listFrameOne;
    public static final int listFrameThree = R.id.listFrameThree;
    public static final int listFrameTwo = R.id.listFrameTwo;
    public static final int listTextEight = R.id.listTextEight;
    public static final int listTextEleven = R.id.listTextEleven;
    public static final int listTextFive = R.id.listTextFive;
    public static final int listTextFour = R.id.listTextFour;
    public static final int listTextNine = R.id.listTextNine;
    public static final int listTextSeven = R.id.listTextSeven;
    public static final int listTextSix = R.id.listTextSix;
    public static final int listTextTen = R.id.listTextTen;
    public static final int name = R.id.name;
    public static final int phone = R.id.phone;
    public static final int recyclerButton = R.id.recyclerButton;
    /**
     * The same R.id.recyclerView value is also held by app.res2.IdRes.recyclerView; either field
     * works in any layout, and the root searched decides which RecyclerView comes back.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int rowFifthText = R.id.rowFifthText;
    public static final int rowFirstText = R.id.rowFirstText;
    public static final int rowFourthText = R.id.rowFourthText;
    public static final int rowSecondText = R.id.rowSecondText;
    public static final int rowThirdText = R.id.rowThirdText;
    /**
     * text_delete is the only snake_case id here; the field copies the resource name as written.
     */
    public static final int text_delete = R.id.text_delete;
    public static final int tripleFrameOne = R.id.tripleFrameOne;
    public static final int tripleFrameThree = R.id.tripleFrameThree;
    public static final int tripleFrameTwo = R.id.tripleFrameTwo;
}
