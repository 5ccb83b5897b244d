package app.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of complete_game_dialogue (app.ads2.CompleteGameDialogFragment): the four reward progress
 * bars with their texts, the theme and bottle reward cards and images, and the next button.
 */
public final class CompleteGameDialogBinding {
    /**
     * The numbered fields follow one scheme: progress bars and texts run 1 to 4, while cards and
     * image views exist only for slots 3 and 4.
     */
    public final ConstraintLayout root;
    public final LinearProgressIndicator cDProgres1;
    public final LinearProgressIndicator cDProgres2;
    public final LinearProgressIndicator cDProgres3;
    public final LinearProgressIndicator cDProgres4;
    public final TextView cDText1;
    public final TextView cDText2;
    public final TextView cDText3;
    public final TextView cDText4;
    public final TextView completeBottleText;
    /**
     * Only slots 3 and 4 have a card and image. Code that loops over slots 1 to 4 must not expect
     * these for 1 and 2.
     */
    public final MaterialCardView completeGameDialogueImg3;
    public final MaterialCardView completeGameDialogueImg4;
    public final ImageView completeGameDialogueImgView3;
    public final ImageView completeGameDialogueImgView4;
    public final TextView completeThemeText;
    public final AppCompatButton nextBtn;

    /**
     * All sixteen views are stored as passed, with no checks. Several neighbouring parameters
     * share a type (four progress bars, four texts), so reordering arguments swaps them without a
     * compile error.
     */
    public CompleteGameDialogBinding(ConstraintLayout root, LinearProgressIndicator cDProgres1,
                                     LinearProgressIndicator cDProgres2, LinearProgressIndicator cDProgres3,
                                     LinearProgressIndicator cDProgres4, TextView cDText1, TextView cDText2,
                                     TextView cDText3, TextView cDText4, TextView completeBottleText,
                                     MaterialCardView completeGameDialogueImg3, MaterialCardView completeGameDialogueImg4,
                                     ImageView completeGameDialogueImgView3, ImageView completeGameDialogueImgView4,
                                     TextView completeThemeText, AppCompatButton nextBtn) {
        this.root = root;
        this.cDProgres1 = cDProgres1;
        this.cDProgres2 = cDProgres2;
        this.cDProgres3 = cDProgres3;
        this.cDProgres4 = cDProgres4;
        this.cDText1 = cDText1;
        this.cDText2 = cDText2;
        this.cDText3 = cDText3;
        this.cDText4 = cDText4;
        this.completeBottleText = completeBottleText;
        this.completeGameDialogueImg3 = completeGameDialogueImg3;
        this.completeGameDialogueImg4 = completeGameDialogueImg4;
        this.completeGameDialogueImgView3 = completeGameDialogueImgView3;
        this.completeGameDialogueImgView4 = completeGameDialogueImgView4;
        this.completeThemeText = completeThemeText;
        this.nextBtn = nextBtn;
    }
}
