/*
 * Hosts the access screens: a bottom sheet built on the scroll view, fragment modals swapped into
 * one container, and a reset-password bottom sheet dialog, with a hand-off to ConnectionActivity.
 * onCreate must run before the other methods, since it sets the sheet behavior and dialog fields
 * they use. Back press checks the topmost fragment's tag first. Then it either collapses an
 * expanded sheet or falls through to default back handling and closes the activity.
 */
package com.calvatia.androidnube.Activities.Access;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.Register.PrivacyDataFragment;
import com.calvatia.androidnube.UseCases.ResetPassword.BottomSheetFragment.ResetPasswordBottomSheetFragment;

    public class AccessActivity extends AppCompatActivity {
        private AccessViewModel manager;
        private BottomSheetBehavior registerBottomSheetBehavior;
        private ResetPasswordBottomSheetFragment resetPasswordBottomSheetDialog;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.access_fragments);


            // RepositoryFactory serves as the view model factory, so AccessViewModel receives a
            // repository in its constructor.
            manager = new ViewModelProvider(this,
                    RepositoryFactory.getInstance()).get(AccessViewModel.class);

            // The scroll view itself acts as the bottom sheet; BottomSheetBehavior.from throws if
            // that view has no bottom sheet behavior in the layout.
            registerBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.access_scrollView));

            registerBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    Log.i("newState -> ", String.valueOf(newState));
                    // Each time the sheet collapses, its content is scrolled back to the top, so
                    // the next expansion starts from the beginning.
                    if(newState==BottomSheetBehavior.STATE_COLLAPSED){
                        initialScroll();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });

            resetPasswordBottomSheetDialog = new ResetPasswordBottomSheetFragment();

        }

        public void initialScroll(){
            // Posting defers scrollTo until the view has handled pending layout work, so the
            // scroll applies after the collapse.
            findViewById(R.id.access_scrollView).post(() -> findViewById(R.id.access_scrollView).scrollTo(0, 0));
        }

        @Override
        public void onBackPressed() {
            // Assumes at least one fragment is attached, since the last index of an empty list is
            // -1.
            Fragment f = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            String fragmentTag = f.getTag();
            // This tag match works because showModalWith tags each fragment with its simple class
            // name. It lets the privacy screen pop normally instead of collapsing the sheet.
            if (fragmentTag != null && fragmentTag.equals(PrivacyDataFragment.class.getSimpleName())) {
                super.onBackPressed();
            } else {
                if (registerBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    registerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }   
                else {
                    super.onBackPressed();
                    this.finish();
                }
            }
        }

        public void showModalWith(Fragment fragmentSelected) {
            // Replaces the container content and adds the step to the back stack, so back press
            // returns to the previous fragment.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_bottom_to_top, 0)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.access_fragment, fragmentSelected, fragmentSelected.getClass().getSimpleName())
                    .addToBackStack(null)
                    .attach(fragmentSelected).commit();

        }

        public void navigateToConnectionActivity() {
            Intent connectionActivityIntent = new Intent(this, ConnectionActivity.class);
            startActivity(connectionActivityIntent);
            // Finishing removes this screen from the task, so back from ConnectionActivity does
            // not return here.
            finish();
        }

        public void showResetPasswordBottomSheetFragment() {
            // The same dialog instance, created once in onCreate, is shown on every call.
            resetPasswordBottomSheetDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        }
    }
