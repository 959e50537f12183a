/*
 * Empty entry-point interface installed in the activity component for MainActivity, which
 * ActivityComponentBase implements.
 */
package app.di;

import com.drarotro.noteskeeper.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface ActivityEntryPoint {
}
