package app.layout;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the rename dialog (fragment_rename_dialogue).
 */
public final class RenameDialogBinding {
    public final ConstraintLayout root;
    public final ImageView dialogueCloseButton;
    public final AppCompatButton profileDone;
    /**
     * editTextField and editText are passed separately. The constructor does not check that
     * editText sits inside editTextField.
     */
    public final TextInputLayout editTextField;
    public final EditText editText;

    /**
     * Stored as passed, with no checks.
     */
    public RenameDialogBinding(ConstraintLayout root, ImageView dialogueCloseButton,
                               AppCompatButton profileDone, TextInputLayout editTextField, EditText editText) {
        this.root = root;
        this.dialogueCloseButton = dialogueCloseButton;
        this.profileDone = profileDone;
        this.editTextField = editTextField;
        this.editText = editText;
    }
}
