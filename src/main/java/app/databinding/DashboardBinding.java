/*
 * Holds final references to the dashboard's views, which the constructor fills once from views a
 * concrete subclass looks up, plus the view model that the subclass's setter stores. The
 * constructor takes 23 views but fills 34 fields. Eleven of these fields are second names for a
 * view already held, so using either name reaches the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.HomeServicesHelper;

/**
 * Abstract binding for the home dashboard (fragment_home): the store header (nameText,
 * referenceText), the wallet and bonus balance cards, the add-balance card, the services grid with
 * its heading, the recent transactions row and the offers carousel.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    public final ConstraintLayout addBalanceView;
    public final ConstraintLayout balanceCard;
    public final ConstraintLayout programView;
    public final ConstraintLayout commissionContent;
    public final RelativeLayout bonusIconLayout;
    public final ConstraintLayout content;
    public final ConstraintLayout portfolioContent;
    public final ConstraintLayout headerBackground;
    public final ConstraintLayout moreForYouLayout;
    public final ConstraintLayout recentsEmptyView;
    public final ConstraintLayout merchantLayout;
    public final ConstraintLayout walletLayout;
    public final ImageView starIcon;
    public final ImageView commissionLoading;
    public final ProgressBar loader;
    public final ProgressBar loadingView;
    public final RecyclerView carousel;
    public final RecyclerView offersRecycler;
    public final RecyclerView recentsRecycler;
    public final RecyclerView merchantRecycler;
    public final RecyclerView agentRecycler;
    public final TextView bonusAmount;
    public final TextView bonusBalance;
    public final TextView bonusTitle;
    public final TextView commissionLabel;
    public final TextView recentsTitle;
    public final TextView userNameText;
    public final TextView merchantNameText;
    public final TextView referenceText;
    public final TextView nameText;
    public final TextView walletBalance;
    public final TextView categoryInput;
    public final TextView walletAmount;
    public final TextView walletTitle;

    /**
     * Stays null until a subclass's setViewModel stores it. DashboardBindingImpl's click and
     * text-edit callbacks do nothing while it is null.
     */
    public HomeServicesHelper viewModel;

    /**
     * Parameters are positional and many share a type, so only the subclass's argument order
     * decides which view lands in which field. A swapped pair of TextViews still compiles and
     * binds the wrong widget.
     */
    public DashboardBinding(View root, ConstraintLayout addBalanceView, ConstraintLayout balanceCard,
            ConstraintLayout programView, RelativeLayout bonusIconLayout, ConstraintLayout content,
            ConstraintLayout moreForYouLayout, ConstraintLayout recentsEmptyView, ConstraintLayout merchantLayout,
            ConstraintLayout walletLayout, ImageView starIcon, ProgressBar loader, RecyclerView carousel,
            RecyclerView recentsRecycler, RecyclerView merchantRecycler, TextView bonusAmount, TextView bonusTitle,
            TextView recentsTitle, TextView userNameText, TextView referenceText, TextView nameText,
            TextView walletBalance, TextView categoryInput, TextView walletTitle) {
        super(1, root, null);
        this.addBalanceView = addBalanceView;
        this.balanceCard = balanceCard;
        this.programView = programView;
        // commissionContent is the same object as programView, not a separate layout.
        this.commissionContent = programView;
        this.bonusIconLayout = bonusIconLayout;
        this.content = content;
        // portfolioContent and headerBackground both point at content, so all three names share
        // one layout.
        this.portfolioContent = content;
        this.headerBackground = content;
        this.moreForYouLayout = moreForYouLayout;
        this.recentsEmptyView = recentsEmptyView;
        this.merchantLayout = merchantLayout;
        this.walletLayout = walletLayout;
        this.starIcon = starIcon;
        // commissionLoading is starIcon under another name.
        this.commissionLoading = starIcon;
        this.loader = loader;
        // loadingView and loader are one ProgressBar, so hiding either hides both.
        this.loadingView = loader;
        this.carousel = carousel;
        // offersRecycler shares carousel's RecyclerView, so setting an adapter through one name
        // replaces it for the other.
        this.offersRecycler = carousel;
        this.recentsRecycler = recentsRecycler;
        this.merchantRecycler = merchantRecycler;
        // The agents' own row (deposit, withdrawal, transfer ...) is the horizontal row that shows a subscriber's recents.
        this.agentRecycler = recentsRecycler;
        this.bonusAmount = bonusAmount;
        // bonusBalance and bonusAmount are the same TextView.
        this.bonusBalance = bonusAmount;
        this.bonusTitle = bonusTitle;
        // commissionLabel reuses bonusTitle.
        this.commissionLabel = bonusTitle;
        this.recentsTitle = recentsTitle;
        this.userNameText = userNameText;
        // merchantNameText reuses userNameText.
        this.merchantNameText = userNameText;
        this.referenceText = referenceText;
        this.nameText = nameText;
        this.walletBalance = walletBalance;
        this.categoryInput = categoryInput;
        // walletAmount aliases categoryInput, the view DashboardBindingImpl fills from
        // HomeServicesHelper.category and reads edits back from.
        this.walletAmount = categoryInput;
        this.walletTitle = walletTitle;
    }

    /**
     * DashboardBindingImpl's version registers the object in observer slot 0 and sets flag 0x1, so
     * the next executeBindings rereads category.
     */
    public abstract void setViewModel(HomeServicesHelper viewModel);
}
