/*
 * Parcelable creator for the pattern view's saved state. Both interface methods delegate to
 * helpers, which call the Parcel constructor or allocate an array of the requested size.
 */
package evlenor.pattern.lock;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<PatternView.SavedState> {
    public PatternView.SavedState newSavedState(Parcel in) {
        return new PatternView.SavedState(in);
    }

    public PatternView.SavedState[] newSavedStateArray(int size) {
        return new PatternView.SavedState[size];
    }

    @Override
    public PatternView.SavedState createFromParcel(final Parcel in) {
        return newSavedState(in);
    }

    @Override
    public PatternView.SavedState[] newArray(final int size) {
        return newSavedStateArray(size);
    }
}
