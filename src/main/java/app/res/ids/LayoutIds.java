package app.res.ids;

import com.qualeza.fast.R;

// Layouts of this module (one member a line)
public final class LayoutIds {
    public final static int layoutButtonList = R.layout.layout_button_list;
    public final static int layoutButtonText = R.layout.layout_button_text;
    public final static int layoutMainPage = R.layout.layout_main_page;
    public final static int layoutMaterialButtons = R.layout.layout_material_buttons;
    public final static int layoutRecyclerButton = R.layout.layout_recycler_button;
    public final static int relatedItem = R.layout.related_item;
}
