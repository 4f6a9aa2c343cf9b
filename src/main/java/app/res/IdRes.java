package app.res;

import com.qualeza.fast.R;

// View ids of the app.res.binding bindings.
public final class IdRes {
    public final static int editButton = R.id.editButton;
    public final static int checkBox = R.id.checkBox;
    public final static int container = R.id.container;
    public final static int textInput = R.id.textInput;
    public final static int image = R.id.image;
    public final static int header = R.id.header;
    public final static int footer = R.id.footer;
    public final static int detailStub = R.id.stub_address_empty;
    public final static int titleText = R.id.titleText;
    public final static int subtitleText = R.id.subtitleText;
    public final static int dateText = R.id.dateText;
    public final static int timeText = R.id.timeText;
    public final static int authorText = R.id.authorText;
    public final static int summaryText = R.id.summaryText;
    public final static int statusText = R.id.statusText;
    public final static int countText = R.id.countText;
    public final static int noteText = R.id.noteText;
    public final static int addButton = R.id.addButton;
    public final static int cancelButton = R.id.cancelButton;
    public final static int itemList = R.id.itemList;
    public final static int input = R.id.input;
    public final static int card = R.id.card;
    public final static int materialInput = R.id.materialInput;
    public final static int actionButton = R.id.actionButton;
    public final static int icon = R.id.icon;
    public final static int cardTitleText = R.id.cardTitleText;
    public final static int cardSubtitleText = R.id.cardSubtitleText;
    public final static int cardDetailText = R.id.cardDetailText;
}
