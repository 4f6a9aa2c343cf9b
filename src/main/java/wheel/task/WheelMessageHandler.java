/*
 * Carries out the wheel's timer-task requests on the handler's thread: 1000 redraws, 2000 starts a
 * fling settle and 3000 reports the selected item, while any other code is ignored.
 */
package wheel.task;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * 自定义handler消息
 *
 */
public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so that thread
     * must have one.
     */
    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                return;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                return;
            case 3000:
                wheelView.onItemSelected();
        }
    }
}
