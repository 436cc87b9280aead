/*
 * Advances the progress animation by one step for each message with code 16 and ignores every
 * other code.
 */
package com.meta.chat.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ProgressController owner;

    ProgressHandler(ProgressController owner2) {
        owner = owner2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                // The running check drops steps that arrive after stop. With maxProgress 50 and
                // progress starting at 0, the fiftieth message sets progress to 50 and stops the
                // controller.
                if (owner.running) {
                    owner.progress += 1.0f;
                    owner.owner.setMainProgress((int) owner.progress);
                    owner.lastUpdateTime = System.currentTimeMillis();
                    if (owner.progress >= owner.owner.maxProgress) {
                        owner.stop();
                    }
                }
                break;
        }
    }
}
