/*
 * Wallpaper service whose engines are each a new LicensedWallpaperEngine built with this service.
 */
package com.elnero.space;

import android.service.wallpaper.WallpaperService;

import com.xmodpp.nativeui.XMODWallpaperService;

public class Wallpaper extends XMODWallpaperService 
{
    @Override
    public WallpaperService.Engine onCreateEngine() 
    {
        return new LicensedWallpaperEngine(this);
    }
}
