package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;

public final class Exit extends Pawn {

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b mainBatch) {
        // Nothing is drawn once ready is set.
        if(!ready) mainBatch.a(Assets.uiSprite36, shape.getX()/100, shape.getY()/100);
    }
}
