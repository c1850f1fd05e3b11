/*
 * Holder whose fields mean different things for each kind. Kinds 2 and 3 throttle slide updates
 * for a side or bottom sheet: scheduleSlide stores the latest progress and posts the runnable on
 * the sheet view's next animation frame only when scheduled is false. Kind 0 is a builder from
 * create() whose build() yields a kind 1 instance holding the builder and an item array.
 */
package app.lifecycle;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import reader.ParcelReader;
import common.ScopeItem;
import binding.DigiLockerBinding;
import widget.PollRunnable;
import parcel.creators.Checks;

public final class SheetAnimator {
    public final int kind;
    public Object target;
    public Object runnable;
    public boolean scheduled;
    public int progress;

    public static SheetAnimator create() {
        SheetAnimator builder = new SheetAnimator();
        builder.scheduled = true;
        builder.progress = 0;
        return builder;
    }

    public SheetAnimator build() {
        // build() requires runnable to be set on the builder; the new instance keeps the builder
        // itself as its runnable.
        Checks.checkArgument((ExecuteRequest) runnable != null, "execute parameter required");
        return new SheetAnimator(this, (ScopeItem[]) target, this.scheduled, this.progress);
    }

    public final void scheduleSlide(int i) {
        switch (this.kind) {
            case 2:
                SideSheetBehavior s = (SideSheetBehavior)this.target;
            	Reference viewRef = ((SideSheetBehavior)s).p;
        
        		// With no view reference, or one already cleared, the call is ignored and progress
        		// is left unchanged.
        		if ((viewRef != null) && (viewRef.get() != null)) {
        		    this.progress = i;
        		    // Repeated calls before the frame runs only update progress, so one post
        		    // serves them all.
        		    if (!this.scheduled) {
        		        ((View) ((SideSheetBehavior)s).p.get()).postOnAnimation((androidx.activity.n_2)this.runnable);
        		        this.scheduled = true;
        		    }
        		}		
                
                break;    
            
            // Kind 3 uses this branch, reading the bottom sheet's view reference.
            default:
                BottomSheetBehavior b = (BottomSheetBehavior)this.target;

        		Reference bottomSheet = ((BottomSheetBehavior)b).W;
        
        		if ((bottomSheet != null) && (bottomSheet.get() != null)) {
        		    this.progress = i;
        		    if (!this.scheduled) {
        		        ((View) ((BottomSheetBehavior)b).W.get()).postOnAnimation((PollRunnable)this.runnable);
        		        this.scheduled = true;
        		    }
        		}
        }
        
    }
    
    public SheetAnimator(DigiLockerBinding binding, boolean flag, ParcelReader reader) {
        this.kind = 4;
		this.target = binding;
		this.scheduled = flag;
		this.runnable = reader;
		this.progress = Integer.MAX_VALUE;
    }
    
    public SheetAnimator(SideSheetBehavior behavior) {
        this.kind = 2;
        this.target = behavior;
        this.runnable = new androidx.activity.n_2(25,this);
    }
    
    public SheetAnimator(BottomSheetBehavior behavior) {
        this.kind = 3;
        this.target = behavior;
        this.runnable = new PollRunnable(2,this);
    }
    
    public SheetAnimator() {
        this.kind = 0;
    }
    
    public SheetAnimator(SheetAnimator parent, ScopeItem[] item, boolean flag, int i) {
        this.kind = 1;
		this.runnable = parent;
		this.target = item;
		boolean enabled;
        // scheduled is true only when items exist and the flag asks for it; a null array forces
        // false.
        if (item != null && flag) {
            enabled = true;
        } else {
            enabled = false;
        }

		this.scheduled = enabled;
		this.progress = i;
    }
}
