package org.dalbevo.utils.balloontip;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.EdgedBalloonStyle;
import net.java.balloontip.utils.ToolTipUtils;

public class MyBalloonTipFactory
{
    /*
     * Show the given html text in a balloon tip below the center of the component
     */
    public static void setToolTipBottomCenter(JComponent component, String text)
    {
        BalloonTip balloonTip = new BalloonTip(component, new JLabel(text), new EdgedBalloonStyle(Color.WHITE, Color.GRAY),
                BalloonTip.Orientation.LEFT_BELOW, BalloonTip.AttachLocation.SOUTH, 10, 10, false);
        ToolTipUtils.balloonToToolTip(balloonTip, 500, 5000);
    }
}
