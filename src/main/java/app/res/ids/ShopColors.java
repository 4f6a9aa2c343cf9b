/*
 * Copies four R.color ids into named int fields; they are resource ids, so callers must resolve
 * them to colour values before use.
 */
package app.res.ids;

import com.qualeza.fast.R;

// Colours of the shop screens.
public final class ShopColors {
    public final static int searchHintText = R.color.shop_search_hint_text;
    public final static int emptyText = R.color.shop_empty_text;
    public final static int keywordText = R.color.shop_keyword_text;
    public final static int tagTextColor = R.color.shop_tag_text;
}
