package de.zendefen.app.extensions

import android.content.res.Resources
import android.net.Uri

import de.bds.bielefeldapp.R

fun Resources.getHostUrl(): String {
    val siteUrl = getString(R.string.host)

    // A host string that already contains "http" in any case is returned as is; otherwise the
    // scheme is chosen from the cleartext flag.
    return if (siteUrl.lowercase().contains("http", false)) {
        siteUrl
    } else {
        // the host may carry a port, which fromParts would escape
        Uri.Builder().scheme(if (getBoolean(R.bool.usesCleartextTraffic)) "http" else "https").encodedAuthority(siteUrl).build().toString()
    }
}
