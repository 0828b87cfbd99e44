// Stand-in for the XMOD engine's dream service (the native renderer is not to be had here): a
// plain DreamService.
package com.xmodpp.nativeui;

import android.service.dreams.DreamService;

public class XMODDreamService extends DreamService {
}
