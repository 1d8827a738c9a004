// Stand-in for the game engine's interface to the app that hosts it. The stand-in engine calls none of
// its members, so none are declared.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy
{
}
