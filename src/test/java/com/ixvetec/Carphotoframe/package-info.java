/** The app draws its photo, frame and overlays for real, so Robolectric runs real graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.ixvetec.Carphotoframe;

import org.robolectric.annotation.GraphicsMode;
