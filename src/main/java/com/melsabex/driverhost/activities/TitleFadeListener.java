package com.melsabex.driverhost.activities;

/**
 * Attached to the fade-out animator by animateTitleChange. It sets the new title and starts a
 * 0-to-1 alpha animation with the same 100L duration argument.
 */
class TitleFadeListener extends com.b.a.b {
    final TitleBarActivity activity;
    final String newTitle;

    TitleFadeListener(TitleBarActivity activity, String title) {
        this.activity = activity;
        this.newTitle = title;
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        super.a(animator);
        ((TitleBarActivity) activity).titleText.setText(newTitle);
        com.b.a.h.a(((TitleBarActivity) activity).titleText, "alpha", new float[] { 0f, 1f }).a(100L).a();
    }
}
