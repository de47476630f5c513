/*
 * When run, sets the notification screen's backPressed flag back to false.
 */
package com.prilavia.educationboardresult;

class ResetFlagRunnable implements Runnable {
    final GoToNotification notification;

    ResetFlagRunnable(GoToNotification n) {
        notification = n;
    }

    @Override
    public void run() {
        notification.backPressed = false;
    }
}
