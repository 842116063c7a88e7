// Stand-in.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
		public Long decode(ByteBuf buffer) {
			long value = 0;
			// No byte limit here, unlike the game, which throws past ten bytes.
			for (int shift = 0; ; shift += 7) {
				byte b = buffer.readByte();
				value |= (long) (b & 0x7F) << shift;
				if ((b & 0x80) == 0) return value;
			}
		}

		public void encode(ByteBuf buffer, Long value) {
			long v = value;
			while ((v & ~0x7FL) != 0) { buffer.writeByte((int) (v & 0x7F) | 0x80); v >>>= 7; }
			buffer.writeByte((int) v);
		}
	};

	StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		public Integer decode(ByteBuf buffer) {
			long value = VAR_LONG.decode(buffer);
			if (value >>> 32 != 0) throw new IllegalArgumentException("VarInt too big");
			return (int) value;
		}

		public void encode(ByteBuf buffer, Integer value) { VAR_LONG.encode(buffer, value & 0xFFFFFFFFL); }
	};

	StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
		// No length limit is checked, unlike the game.
		public String decode(ByteBuf buffer) {
			byte[] bytes = new byte[VAR_INT.decode(buffer)];
			buffer.readBytes(bytes);
			return new String(bytes, StandardCharsets.UTF_8);
		}

		public void encode(ByteBuf buffer, String value) {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			VAR_INT.encode(buffer, bytes.length);
			buffer.writeBytes(bytes);
		}
	};
}
