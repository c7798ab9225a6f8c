package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;

public final class Exit extends Pawn {

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b mainBatch) {
        // Nothing is drawn once done is set.
        if(!done) mainBatch.a(Assets.uiSprite36, position.getX()/100, position.getY()/100);
    }
}
