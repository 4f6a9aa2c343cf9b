/*
 * Performs a timer-driven settle for a WheelView. Each run moves a tenth of the remaining offset,
 * at least one pixel, and posts 1000 to redraw. It ends, calling cancelFuture and posting 3000 for
 * item selection, once at most one pixel remains or once a non-looping wheel would reach an end.
 */
package wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

//平滑滚动
public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;
    //偏移值
    public int offset;
    /**
     * Integer.MAX_VALUE marks the first run, when the offset given to the constructor is copied
     * in.
     */
    public int remainingVelocity = Integer.MAX_VALUE;
    //位移量
    public int step = 0;

    public SmoothScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.offset = initialVelocity;
    }

    @Override
    public final void run() {
        if (remainingVelocity == Integer.MAX_VALUE) {
            remainingVelocity = offset;
        }
        // Truncation toward zero means a remaining 50 moves 5, then 45 moves 4, while a remaining
        // 7 gives 0 and is forced to ±1.
        step = (int) (remainingVelocity * 0.1F);
        if (step == 0) {
            if (remainingVelocity < 0){
                step = -1;
            }
            else{
                step = 1;
            }
        }
        if (Math.abs(remainingVelocity) <=  1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    // The step is undone so the wheel stays inside its bounds before selection
                    // fires.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            wheelView.getHandler().sendEmptyMessage(1000);
            remainingVelocity -= step;
        }
    }
}
