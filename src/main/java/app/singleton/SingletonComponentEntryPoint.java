package app.singleton;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.components.SingletonComponent;
import java.util.Collections;
import java.util.Set;

/** The application-wide component (Hilt's SingletonC); it also answers the Hilt fragments' getContext-fix flag (none set). */
public interface SingletonComponentEntryPoint extends SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  @Override
  default Set<Boolean> getDisableFragmentGetContextFix() { return Collections.emptySet(); }
}
