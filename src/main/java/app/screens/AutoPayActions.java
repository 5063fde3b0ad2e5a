package app.screens;

import com.quamemex.mmgplus.model.AutoPayDataModel;

/**
 * The auto-pay list screen as its rows' listeners see it: they ask it to confirm a delete, an
 * enable or a disable of one auto-pay.
 */
public interface AutoPayActions {
    void showConfirmDialog(AutoPayDataModel autoPayDataModel, Boolean delete, Boolean isDelete, boolean isEnable);
}
