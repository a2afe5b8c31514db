// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here): the exit callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
