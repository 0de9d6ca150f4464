// Stand-in for BGAQRCode's ScanBoxView: only the tip text the app reads and rewrites (no box is drawn).
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String tipText;

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
