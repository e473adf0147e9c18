/*
 * Countdown that calls the fragment's showNextCarouselItem when it finishes; its one-second ticks
 * do nothing.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import android.os.CountDownTimer

class CarouselTimer(millis: Long, val fragment: HomeFragment): CountDownTimer(millis, 1000L){
    override fun onFinish() {
        fragment.showNextCarouselItem()
    }

    override fun onTick(p0: Long) {

    }

}
