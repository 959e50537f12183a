/*
 * Empty entry-point interface installed in the singleton component for MyApplication, which
 * SingletonComponentBase implements.
 */
package app.di;

import com.drarotro.noteskeeper.MyApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MyApplication.class
)
@GeneratedEntryPoint
public interface ApplicationEntryPoint {
}
