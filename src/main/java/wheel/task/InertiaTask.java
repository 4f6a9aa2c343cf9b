/*
 * Performs one tick of fling inertia for a WheelView and is run repeatedly by a timer. Each run
 * moves the wheel by a hundredth of the current velocity, clamps at the ends when the wheel does
 * not loop, decays velocity by 20 toward zero and posts message 1000 to redraw. Once speed is at
 * most 20 it calls cancelFuture and posts 2000 so the handler starts a smooth settle.
 */
package wheel.task;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

//惯性滚动

public final class InertiaTask extends TimerTask {
    //初始化
    public float velocity = Integer.MAX_VALUE;
    public final float initialVelocity;
    public final WheelView wheelView;
    public InertiaTask(WheelView wheelView, float initialVelocity) {
        this.initialVelocity = initialVelocity;
        this.wheelView = wheelView;
    }

    @Override
    public void run() {

        // Integer.MAX_VALUE marks a not-yet-initialised velocity, so clamping happens only on the
        // first run; for example, 3500 becomes 2000 while -800 stays -800.
        if (velocity == Integer.MAX_VALUE) {
            //控制速度
            if (Math.abs(initialVelocity) > 2000F) {
                velocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }
        //滞空休停
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }


        // The cast truncates: 2000 gives 20 pixels, 150 gives 1, and any speed under 100 gives 0.
        int dy = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - dy);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;


            // Within a quarter item of an end, the bound moves to the offset from before this
            // step, so the check below clamps back to it.
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25 < top){
                top = wheelView.getTotalScrollY() + dy;
            }
            else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom){
                bottom = wheelView.getTotalScrollY() + dy;
            }



            if (wheelView.getTotalScrollY() <= top) {
                // After the decay below this becomes 20, so the next run ends the fling at the
                // clamped offset.
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }


        if (velocity < 0F){
            velocity = velocity + 20F;
        }
        else {
            velocity = velocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);


    }
}
