// Stand-in for SVGAPlayer 2.x (not served): SVGAVideoEntity, the parsed animation. The stand-in
// parses nothing, so an entity holds no frames and nothing to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    public SVGAVideoEntity() {
    }
}
