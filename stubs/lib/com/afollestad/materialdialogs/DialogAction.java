// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs, not served): which of
// a MaterialDialog's buttons; the app uses only the positive one.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
